/*
 * Handles the positive button of the delete confirmation. It finds the fragment's photo list,
 * takes the JobDetail.Pic at the saved position and asks the Activity_job_detail_cons singleton to
 * delete it by id.
 */
package com.raldabex.android.fragment;

import android.content.DialogInterface;

import android.content.ContentValues;
import android.widget.ListView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_job_detail_cons;
import com.raldabex.android.model.JobDetail;

class Fragment_job_detail_cons_edit_DeleteListener implements DialogInterface.OnClickListener
{
    final Fragment_job_detail_cons_edit _fragment;
    /**
     * Position of the photo in the list when the confirmation opened.
     */
    private final int _index_delete;

    // binds the native method implementations
    static
    {
        fixHelper.fixfunc(new int[]{1642, 1});
    }

    Fragment_job_detail_cons_edit_DeleteListener(Fragment_job_detail_cons_edit p_fragment, int p_index)
    {
        _fragment = p_fragment;
        _index_delete = p_index;
    }

    public void onClick(DialogInterface p_dialog, int p_which)
    {
        // The list is looked up at click time, so the fragment must still have a view, and the
        // position is read against whatever adapter the list holds then.
        ListView _list = (ListView) _fragment.getView().findViewById(R.id.job_detail_list);
        ContentValues _val = new ContentValues();
        _val.put("id", ((JobDetail.Pic) _list.getItemAtPosition(_index_delete)).getId());
        Activity_job_detail_cons.get_instance().delete_image(_val);
    }
}
