/*
 * Serves as the base for views that show one protocol component inside a card. Construction
 * inflates the subclass layout for the display mode, then calls initContent and setupClick.
 * bindData later stores the JceStruct and the card context, and calls onBindData only when the
 * data changed. The stored data and card context feed the share payload, the report properties,
 * the component id and openLink. Touch handling sets a pressed flag that dispatchDraw uses to
 * paint a gray overlay over the padded area while the view is clickable.
 */
package com.tencent.navigation.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.mid.api.MidService;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.link.LinkHandler;
import com.tencent.navigation.model.CardContext;
import com.tencent.navigation.model.EmptyComponent;
import com.tencent.navigation.protocol.jce.AppComponent;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.tencent.navigation.protocol.jce.GalleryComponent;
import com.tencent.navigation.protocol.jce.Photo;
import com.tencent.navigation.protocol.jce.TopicComponent;
import com.tencent.navigation.protocol.jce.VideoComponent;
import com.tencent.navigation.util.ListUtils;
import com.obmevo.navigation.R;
import com.obmevo.navigation.listener.TrackingClickListener;
import com.obmevo.navigation.sns.share.ShareHelper;
import com.obmevo.navigation.sns.share.ShareInfo;
import com.obmevo.navigation.sns.share.wx.CartoonShareInfo;

import java.util.ArrayList;
import java.util.Properties;

/** 所有Component的基类  */
public abstract class BaseComponentView extends RelativeLayout {

    protected CardContext cardModel;

    protected JceStruct data;

    protected String name;

    protected String cardKey;

    /**
     * Stays 0 for views built from XML, since only the mode constructor assigns it.
     */
    private int displayMode =0;

    private boolean pressed = false;

    private boolean highlightEnabled = false;

    /**
     * Read from the application's resources, so the color does not depend on this view's own
     * context.
     */
    public final int highlightColor = NaviApp.getInstance().getResources()
            .getColor(R.color.lighter_gray_cover);

    private final Paint highlightPaint = new Paint();

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * setupClick attaches it.
     */
    protected TrackingClickListener clickListener = new ComponentClickListener(this);

    public BaseComponentView(Context context, int displayMode ){
        super(context);
        this.displayMode = displayMode;
        // The subclass chooses a layout for each mode. The layout must be inflated before
        // initContent, which looks up its children.
        inflate(getContext(), getLayoutResource(displayMode), this);
        initContent();
        setupClick();
    }

    public BaseComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), getLayoutResource(0), this);
        initContent();
        setupClick();
    }

    protected abstract int getLayoutResource(int displayMode);

    /** 首次生成子view时需要实现 */
    protected abstract void initContent();

    /** 设置数据时回调 */
    public abstract void onBindData(JceStruct data);

    /** 包含不同类型component对应的link */
    protected abstract String getLink(JceStruct d);

    /** 不同的卡片对应的类型 */
    public abstract int getCardType();

    /** 分享接口 */
    public final void share() {
        ShareHelper.share((Activity) getContext(), buildShareInfo());
    }

    /**
     * Returns null when no data is bound. For card type 13 a cartoon share with the configured
     * icon is used, and the component icon goes into the report as pic. For galleries the first
     * photo supplies the image and pid; a gallery with no photos is shared without them.
     */
    protected final ShareInfo buildShareInfo() {
        // componentId is read once for every type. pid and pic stay -1 and null for types that set
        // neither, and both go into the report unchanged. A data type not listed below gets a
        // ShareInfo carrying only cardName and report info. Example: a gallery whose first photo
        // has id 42 reports pid 42, and that photo's picUrl serves as both image and pic.
        ShareInfo shareInfo = null;
        int componentId = -1;
        String pic = null;
        int pid = -1;
        if (data != null) {
            shareInfo = new ShareInfo();
            componentId = getComponentId();
            if (data instanceof BaseComponent) {
                BaseComponent d = (BaseComponent) data;
                if(cardModel != null && cardModel.getCardType() == 13){
                    shareInfo = new CartoonShareInfo();
                    shareInfo.image = AppSettings.getInstance().getShareCartoonIcon();
                    pic = d.getIconUrl();
                }else{
                    shareInfo.image = d.getIconUrl();
                }
                shareInfo.title = d.getName();
                shareInfo.desc = d.getDescription();
            } else if (data instanceof AppComponent) {
                AppComponent d = (AppComponent) data;
                shareInfo.title = d.baseData.getName();
                shareInfo.desc = d.getDescription();
                shareInfo.image = d.baseData.getIconUrl();
            } else if (data instanceof GalleryComponent) {
                GalleryComponent d = (GalleryComponent) data;
                shareInfo.title = d.baseData.getName();
                shareInfo.desc = d.baseData.getName();
                shareInfo.image = ListUtils.isEmpty(d.getPhotos()) ? null : ((Photo) d.getPhotos().get(0)).picUrl;
                componentId = getComponentId();
                ArrayList<Photo> photos = ((GalleryComponent) data).getPhotos();
                pid = ListUtils.isEmpty(photos) ? -1 : photos.get(0).getId();
                pic = shareInfo.image;
            } else if (data instanceof TopicComponent) {
                TopicComponent d = (TopicComponent) data;
                shareInfo.title = d.baseData.getName();
                shareInfo.desc = d.baseData.getDescription();
                shareInfo.image = d.baseData.getIconUrl();
            } else if (data instanceof VideoComponent) {
                VideoComponent d = (VideoComponent) data;
                shareInfo.title = d.baseData.getName();
                shareInfo.desc = d.baseData.getDescription();
                shareInfo.image = d.baseData.getIconUrl();
            }
            shareInfo.cardName = cardModel == null ? "" : cardModel.getCardName();
            shareInfo.setReportInfo(getCardId(), componentId, pid, pic);
        }
        return shareInfo;
    }

    public final void setCardKey(String key) {
        cardKey = key;
    }

    public final void bindData(JceStruct d, CardContext model) {
        cardModel = model;
        // An EmptyComponent keeps its slot but turns invisible. Null data changes nothing except
        // the stored card context.
        if (d instanceof EmptyComponent) {
            setVisibility(View.INVISIBLE);
        } else if (d != null) {
            setVisibility(View.VISIBLE);
            boolean dataSame = d == data;
            boolean same = dataSame;
            // Binding the same instance again normally skips onBindData, but a TopicComponent is
            // rebound even when it is the same object.
            if (dataSame) {
                if (d instanceof TopicComponent) {
                    same = false;
                }
            }
            if (!same) {
                data = d;
                // An exception from onBindData is printed and swallowed, so bindData returns
                // normally; data has already been replaced at that point.
                try {
                    onBindData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // name is refreshed on every non-empty bind, even when onBindData was skipped. It
            // keeps its old value when no BaseComponent can be obtained.
            BaseComponent base = ComponentFactory.getBaseComponent(d);
            if (base != null) {
                name = base.getName();
            }
        }
    }

    protected void setupClick() {
        // Highlighting and the click listener are switched on together; disableClick turns both
        // off.
        highlightPaint.setColor(highlightColor);
        highlightEnabled = true;
        setOnClickListener(clickListener);
    }

    protected final Properties buildReportProps() {
        Properties props = new Properties();
        if (name != null) {
            props.setProperty("name", name);
        }
        // Without a card context the id is 1, taken from getCardId.
        props.setProperty("cardId", "" + getCardId());
        return props;
    }

    protected final int getComponentId() {
        // Returns -1 for null data or for any type not listed below.
        int componentId = -1;
        if (data instanceof BaseComponent) {
            componentId = ((BaseComponent) data).id;
        } else if (data instanceof AppComponent) {
            componentId = ((AppComponent) data).baseData.id;
        } else if (data instanceof VideoComponent) {
            componentId = ((VideoComponent) data).baseData.id;
        } else if (data instanceof GalleryComponent) {
            componentId = ((GalleryComponent) data).baseData.id;
        } else if (data instanceof TopicComponent) {
            componentId = ((TopicComponent) data).baseData.id;
        }
        return componentId;
    }

    /** link跳转 */
    protected void openLink() {
        String uri = getLink(data);
        // Appends the device mid query parameter; a component without a link opens nothing.
        String link = TextUtils.isEmpty(uri) ? null : Uri.parse(uri).buildUpon()
                .appendQueryParameter("mid", MidService.getMid(getContext()))
                .build().toString();
        // The bundle is built even when no link exists, so buildShareInfo runs on every call.
        Bundle extraBundle = buildShareBundle();
        if (!TextUtils.isEmpty(link)) {
            LinkHandler.open(getContext(), link, extraBundle);
        }
    }

    protected final Bundle buildShareBundle() {
        Bundle b = new Bundle();
        b.putSerializable("share_info", buildShareInfo());
        return b;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public final void disableClick() {
        setOnClickListener(null);
        highlightEnabled = false;
    }

    protected final int getCardId() {
        // 1 is used when no card context is bound, so reports still carry a card id.
        return cardModel == null ? 1 : cardModel.getCardId();
    }

    protected static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Empty or null text hides the field completely rather than leaving an empty gap.
     */
    protected static void bindText(TextView field, String item) {
        if (TextUtils.isEmpty(item)) {
            field.setVisibility(View.GONE);
        } else {
            field.setText(item);
            field.setVisibility(View.VISIBLE);
        }
    }

    protected static void updateVisibility(TextView textView) {
        // Unlike bindText, this reads the text already set in the view; empty text gives GONE.
        if (textView.getText().length() <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The overlay is painted after the children so it covers them, and only inside the
        // padding. pressed alone is not enough: clicks must still be enabled.
        if (highlightEnabled && isClickable()) {
            if (pressed) {
                canvas.save();
                canvas.drawRect(new Rect(getPaddingLeft(), getPaddingTop(), getWidth()
                        - getPaddingRight(), getHeight() - getPaddingBottom()), highlightPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // DOWN sets pressed, while UP and CANCEL clear it. Each of these schedules a
        // PressResetRunnable 100 ms later. The event is always passed on to super, so normal click
        // handling still runs.
        if (highlightEnabled && isClickable()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    resetPressedLater();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressed = false;
                    resetPressedLater();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    final void clearPressed() {
        // invalidate makes dispatchDraw run again, which removes the overlay.
        pressed = false;
        invalidate();
    }

    private final void resetPressedLater() {
        postDelayed(new PressResetRunnable(this), 100L);
    }

    public final boolean isRecommended() {
        // Returns false when no card context is bound.
        return cardModel == null ? false : cardModel.isRecommended();
    }
}
