/*
 * Carries one incoming chat message while its sender's avatar loads through Universal Image
 * Loader, then hands the message to OnlineUDPService.sendNotify. OnlineUDPService.notifyUser
 * creates one listener per message. Completion, failure and cancellation each end in one
 * sendNotify call. Failure and cancellation pass no bitmap, so a message still shows when its
 * avatar can't be had.
 */
package com.raldabex.push.service;

import android.graphics.Bitmap;
import android.view.View;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class NotifyImageListener implements ImageLoadingListener {

    final OnlineUDPService service;

    // Method bodies are registered natively by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{6210, 6211, 6212, 6213});
    }

    NotifyImageListener(OnlineUDPService service, String sendUserId, String chatName, String chatMsg, long sendTime,
            String tickerText) {

        this.service = service;

        this.sendUserId = sendUserId;

        this.chatName = chatName;

        this.chatMsg = chatMsg;

        this.sendTime = sendTime;

        this.tickerText = tickerText;

    }

    private final String sendUserId;
    private final String chatName;
    private final String chatMsg;
    private final long sendTime;
    private final String tickerText;

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // nothing to show until the avatar is there or has failed
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A null bitmap leaves the notification without a large icon.
        onLoadingComplete(imageUri, view, null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // sendTime, in milliseconds since the epoch, becomes a yyyy-MM-dd HH:mm:ss string in the
        // China locale, and sendNotify takes that string for its subtext.
        service.sendNotify(sendUserId, chatName, chatMsg,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(sendTime)), tickerText, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        onLoadingComplete(imageUri, view, null);
    }

}
