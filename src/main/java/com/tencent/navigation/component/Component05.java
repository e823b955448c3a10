/*
 * Type 5 video component showing a thumbnail, a formatted duration and a description. initContent
 * caches the views and shows the thumbnail's placeholder before any data arrives. onBindData reads
 * a VideoComponent whose baseData supplies image url, name and link url. A play-count line is
 * filled only when its view is present.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.protocol.jce.VideoComponent;
import com.tencent.navigation.util.TimeFormatter;
import com.obmevo.navigation.R;

public class Component05 extends BaseComponentView {

    public TXImageView picView;
    public TextView durationView;
    public TextView descriptionView;
    public TextView playTimesView;

    public Component05(Context context, int displayMode) {
        super(context, displayMode);
    }

    public Component05(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResource(int displayMode) {
        return R.layout.component_05;
    }

    @Override
    protected final void initContent() {
        picView = (TXImageView) findViewById(R.id.iv_pic);
        durationView = (TextView) findViewById(R.id.tv_duration);
        descriptionView = (TextView) findViewById(R.id.tv_description);

        // Called at inflation, so the placeholder is in place before the first bind.
        picView.showPlaceholder();
    }

    @Override
    public final void onBindData(JceStruct data) {
        VideoComponent component = (VideoComponent) data;

        picView.setImage(component.baseData.iconUrl, 0,
                TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);

        if (playTimesView != null) {
            playTimesView.setText(getContext().getString(R.string.play_times,
                    component.views));
        }

        // The raw duration is scaled by 1000 before formatting, so 90 becomes 90000.
        durationView.setText(TimeFormatter.formatDuration(component.duration * 1000));
        descriptionView.setText(component.baseData.name);
    }

    @Override
    protected final String getLink(JceStruct data) {
        // Casts the argument, so the data must be a VideoComponent.
        return ((VideoComponent) data).baseData.url;
    }

    @Override
    public final int getCardType() {
        return 5;
    }
}
