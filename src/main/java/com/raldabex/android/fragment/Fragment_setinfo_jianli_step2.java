/*
 * Second step of the profile form. It picks a service region through Activity_location and a work
 * date through a date picker. On commit it checks that both are set, writes them into the shared
 * UserInfo from Activity_setinfo_jianli, and posts the whole profile through that activity, which
 * receives the outcome on its _handler as CHANGE_SUCCESSFUL or CHANGE_FAILED. Each picture is sent
 * under its own indexed key, as a file upload or as a plain parameter.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_location;
import com.raldabex.android.activity.Activity_setinfo_jianli;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.model.UserInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.widget.EditBar_choice_text;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class Fragment_setinfo_jianli_step2 extends DEBUG_Fragment implements View.OnClickListener {
    /**
     * Request code for the region picker.
     */
    private static final int LOCATION_SERVICE = 2;
    private UserInfo _info;
    private LinearLayout _body;
    /**
     * The chosen region; "" means nothing is chosen yet, which blocks commit.
     */
    private String _serviceRegion;
    private EditBar_choice_text _location;
    private EditBar_choice_text _date;
    private Button _button_commit;

    static {
        fixHelper.fixfunc(new int[]{5735, 5736, 5737, 5738});
    }

    public Fragment_setinfo_jianli_step2() {
        super();
        this._serviceRegion = "";
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _body = (LinearLayout) inflater.inflate(R.layout.fragment_setinfo_jianli_step2, container, false);
        _location = (EditBar_choice_text) _body.findViewById(R.id.location);
        _date = (EditBar_choice_text) _body.findViewById(R.id.date);
        _button_commit = (Button) _body.findViewById(R.id.button_commit);
        _location.setTitle("服务区域");
        _date.setTitle("从业时间");
        _location.setOnClickListener(this);
        _date.setOnClickListener(this);
        _button_commit.setOnClickListener(this);
        setContent();
        return _body;
    }

    public void setContent() {
        // The shared profile object; the commit writes into it, so the step-one values are already
        // there.
        _info = Activity_setinfo_jianli.get_data();
        _serviceRegion = _info.get_serviceRegion();
        _location.setText(_serviceRegion);
        _date.setText(_info.get_workDate());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location:
                startActivityForResult(new Intent(getActivity(), Activity_location.class), LOCATION_SERVICE);
                break;
            case R.id.date:
                Calendar _now = Calendar.getInstance();
                // The picker opens on today's date.
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months start at 0, hence + 1; month 2, day 5 gives "-03-05".
                        _date.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, _now.get(Calendar.YEAR), _now.get(Calendar.MONTH), _now.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.button_commit:
                // The region is checked first, so the toast names the region when it is missing
                // and the date otherwise.
                if ("".equals(_serviceRegion) || "".equals(_date.getText())) {
                    Toast.makeText(getActivity(), "".equals(_serviceRegion) ? "请选择服务区域" : "请选择从业时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                _info.set_serviceRegion(_serviceRegion);
                _info.set_workDate(_date.getText());
                Activity_setinfo_jianli _host = Activity_setinfo_jianli.get_instance();
                // The URL, login flag and all parameters must be set on the host before POST sends
                // them.
                _host._URL = C.URL_setUserInfo;
                _host.setNeedLogin(true);
                _host.setUrlParams("career", _info.get_career());
                _host.setUrlParams("jianjie", _info.get_jianjie());
                _host.setUrlParams("serviceRegion", _info.get_serviceRegion());
                _host.setUrlParams("workDate", _info.get_workDate());
                put_pictures(_host, "qualification", _info.get_qualification());
                put_pictures(_host, "otherAuthPics", _info.get_otherAuthPics());
                // The wait indicator is shown before the request starts.
                _host.show_wait();
                _host.POST(Activity_setinfo_jianli._handler, Activity_setinfo_jianli.CHANGE_SUCCESSFUL, Activity_setinfo_jianli.CHANGE_FAILED);
                break;
        }
    }

    /**
     * A picture picked here goes as a file, one already on the server as its address.
     */
    private void put_pictures(Activity_setinfo_jianli host, String key, ArrayList<String> pictures) {
        // Keys carry the index, for example qualification0, qualification1.
        for (int i = 0; i < pictures.size(); i++) {
            // A path to an existing local file is uploaded as an image; anything else is sent as a
            // plain parameter.
            if (new File(pictures.get(i)).isFile())
                host.setUrlImage(key + i, pictures.get(i));
            else
                host.setUrlParams(key + i, pictures.get(i));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOCATION_SERVICE && resultCode == Activity.RESULT_OK) {
            // Province, city and county are joined with no separator to form the region text.
            _serviceRegion = data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("county");
            _location.setText(_serviceRegion);
        } else if (data != null && "update".equals(data.getAction()))
            setContent();
    }
}
