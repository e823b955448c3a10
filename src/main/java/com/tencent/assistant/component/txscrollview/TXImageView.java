/*
 * Shows a default resource, then loads a thumbnail for a key and type in the background and
 * applies it. setImage stores the key and type and starts an ImageLoadTask. Bitmaps arrive either
 * from that task or through onRequestCompleted and the ImageUpdateHandler. Both paths apply a
 * bitmap only if it is not recycled and still matches imageKey and imageType, and then set loaded.
 * The view can also size itself from an aspect ratio, draw a centred placeholder while empty, and
 * tint itself while pressed once a click listener is set.
 */
package com.tencent.assistant.component.txscrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;
import com.tencent.assistant.thumbnailCache.ThumbnailRequests;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.manager.NetworkStateManager;
import com.obmevo.navigation.R;
import com.obmevo.navigation.ResourceIds;

import java.lang.ref.WeakReference;

public class TXImageView extends ImageView implements
		ThumbnailRequestListener {

	Bitmap currentBitmap = null;

	// 图片key和加载方式
	protected String imageKey = null;
	protected TXImageViewType imageType = TXImageViewType.NETWORK_IMAGE_ICON;
	private Handler handler = null;
	/**
	 * True once a matching bitmap is shown. setImage skips a repeated key and type only while this
	 * is true, and a failed request clears it so the same key can be retried.
	 */
	boolean loaded = false;

	// 默认图标drawable
	private Drawable placeholderDrawable;

	// 定义图片是否自动根据宽度适应拉伸
	private boolean autoSizeByWidth;
	private boolean autoSizeByHeight;
	WeakReference bitmapRef = null;
	/**
	 * Holds height/width in width mode and width/height in height mode. A value of 0 means
	 * unknown, and onMeasure then leaves sizing to ImageView.
	 */
	private float aspectRatio = 0f;

	private boolean pressed = false;

	// 是否开启点击后背景高亮效果
	private boolean clickHighlight = false;
	private Paint highlightPaint;
	public final int highlightColor = NaviApp
			.getInstance().getResources()
			.getColor(R.color.lighter_gray_cover);
	private Rect pressRect;

	// 是否要进行圆角
	private boolean roundEnabled;
	private Paint roundPaint;

	public TXImageView(Context context) {
		super(context);
		initHandler();
	}

	public TXImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// The handler is created before startLoad, since onRequestCompleted posts through it.
		initHandler();

		TypedArray styledAttrs = context.obtainStyledAttributes(attributeSet,
				ResourceIds.StyleableIds.TXImageView);
		if (styledAttrs != null) {
			// The load type defaults to 6, NETWORK_IMAGE_ICON.
			imageType = TXImageViewType.mapIntToValue(styledAttrs.getInt(R.styleable.TXImageView_txImageType, 6));
			imageKey = styledAttrs.getString(R.styleable.TXImageView_txImageKey);
			roundEnabled = styledAttrs.getBoolean(R.styleable.TXImageView_txRound, false);
			styledAttrs.recycle();
		}

		if (imageKey != null) {
			startLoad();
		}

		if (roundEnabled) {
			roundPaint = new Paint();
		}

	}

	public final void setImage(String key, int defaultResId,
			TXImageViewType type) {
		// 清空的情况
		if (TextUtils.isEmpty(key)) {
			// For an empty key, the key is forgotten so the next setImage always loads. A negative
			// id clears the image, 0 clears it through setResourceOrClear, and a positive id is
			// shown.
			loaded = false;
			imageKey = null;

			if (defaultResId >= 0)
				setResourceOrClear(defaultResId);
			else
				setImageDrawable(null);
		}
		// 与上次重复的情况，不再绑定
		else if (imageKey != null && key.equals(imageKey)
				&& imageType == type && loaded)
			;
		// 此外，新设置的情况
		else {
			// Width mode only: the digits after the last "_wh", up to the last "." or the end of
			// the key, form a long. Its high 32 bits are passed first and its low bits second.
			// Example: (200L << 32) | 100 gives h 200 and w 100, and updateAspectRatio(200, 100)
			// sets the ratio to 100 / 200 = 0.5. Parse errors are logged and skipped.
			if (autoSizeByWidth) {
				// 获取图片的宽高
				int indexW = key.lastIndexOf("_wh");
				if (indexW > 0) {
					int startIndex = indexW + 3;
					int endIndex = key.lastIndexOf(".");
					if (endIndex < startIndex)
						endIndex = key.length();
					if (endIndex > startIndex) {
						try {
							String s = key.substring(startIndex, endIndex);
							long l = Long.valueOf(s);
							int h = (int) (l >> 32);
							int w = (int) ((l << 32) >> 32);
							updateAspectRatio(h, w);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			// The result paths compare against these fields, so from here on a result for the
			// previous key is discarded.
			loaded = false;
			imageKey = key;
			imageType = type;

			// 特殊情况的处理方式
			if (type == TXImageViewType.UNKNOWN_IMAGE_TYPE) {
				// UNKNOWN_IMAGE_TYPE only shows the default and never starts a load.
				if (defaultResId >= 0)
					setResourceOrClear(defaultResId);
				else
					setImageDrawable(null);
			} else {
				if (defaultResId >= 0)
					setResourceOrClear(defaultResId);
				else
					setImageDrawable(null);
				startLoad();
			}

		}
	}

	private void startLoad() {
		new ImageLoadTask(this).execute(new Void[] {});
	}

	private void initHandler() {
		handler = new ImageUpdateHandler(this);
	}

	@Override
	public final void onRequestCompleted(ThumbnailRequests.ThumbnailRequest thumbnailRequest) {
		// Posts message 0 to the handler instead of touching the view here; the handler rechecks
		// key and type on its own thread. Null or recycled bitmaps are dropped.
		if (thumbnailRequest != null && thumbnailRequest.bitmap != null
				&& !thumbnailRequest.bitmap.isRecycled())
			handler.obtainMessage(0, thumbnailRequest).sendToTarget();
	}

	@Override
	public final void onRequestFailed(ThumbnailRequests.ThumbnailRequest thumbnailRequest) {
		loaded = false;
	}

	private void setResourceOrClear(int resId) {
		// Ids of 0 or below clear the image. Any Throwable while loading the resource, such as
		// running out of memory, also clears it and then calls NetworkStateManager.runGc.
		if (resId <= 0)
			setImageDrawable(null);
		else
			try {
				setImageResource(resId);
			} catch (Throwable err) {
				setImageDrawable(null);
				NetworkStateManager.getInstance();
				NetworkStateManager.runGc();
			}
	}

	/**
	 * 图片宽度自适应
	 */
	public final void enableWidthAutoSize() {
		autoSizeByWidth = true;
		autoSizeByHeight = false;
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// In width mode, the bitmap's own height/width replaces any ratio parsed from the key.
		if (bitmap != null)
			updateAspectRatio(bitmap.getWidth(), bitmap.getHeight());
		super.setImageBitmap(bitmap);
	}

	private void updateAspectRatio(float w, float h) {
		if (autoSizeByWidth) {
			if (w > 0)
				aspectRatio = h / w;
		} else if (autoSizeByHeight) {
			if (h > 0)
				aspectRatio = w / h;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Width mode: height = width × ratio, measured exactly; for example, 300 px at 0.5 gives
		// 150. A zero width leaves the specs as they are.
		if (autoSizeByWidth && 0f != aspectRatio) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if (width > 0) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(
						(int) (width * aspectRatio), MeasureSpec.EXACTLY);
			}
		} else if (autoSizeByHeight && 0f != aspectRatio) {
			// Height mode: width = height × ratio, capped at the available width, and any spare
			// height becomes equal top and bottom padding. Example: width 200, height 300 and
			// ratio 1 give 300, which is capped to 200; the final height is 200, so there is 50 px
			// of padding on each side.
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if (width > 0) {
				int height = MeasureSpec.getSize(heightMeasureSpec);
				int scaledWidth = (int) (height * aspectRatio);
				// 限制不能超出测量宽度
				if (scaledWidth > width && width > 0)
					scaledWidth = width;

				// 现在垂直方向上如果有节省出来的空间，可以把它摊开，以防内容很高的图片占据整个高度
				float finalHeight = (float) scaledWidth / aspectRatio;
				if (finalHeight < height) {
					int margin = (int) ((height - finalHeight) / 2);
					setPadding(0, margin, 0, margin);
				} else
					setPadding(0, 0, 0, 0);

				widthMeasureSpec = MeasureSpec.makeMeasureSpec(
						scaledWidth, MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (clickHighlight && isClickable()) {
			int nAction = motionEvent.getAction();
			if (MotionEvent.ACTION_DOWN == nAction) {
				pressed = true;
				invalidate();
			} else if (MotionEvent.ACTION_UP == nAction
					|| MotionEvent.ACTION_CANCEL == nAction) {
				pressed = false;
				invalidate();
			}
		}
		return super.onTouchEvent(motionEvent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The placeholder is drawn centred under the image while no drawable is set.
		// showPlaceholder must have run first, and it also sets the placeholder's bounds.
		if (placeholderDrawable != null && getDrawable() == null) {
			canvas.save();
			int x = (getWidth() - placeholderDrawable.getIntrinsicWidth()) / 2;
			int y = (getHeight() - placeholderDrawable.getIntrinsicHeight()) / 2;
			canvas.translate(x, y);
			placeholderDrawable.draw(canvas);
			canvas.restore();

		}
		super.onDraw(canvas);

		// 绘制
		if (clickHighlight && isClickable() && pressed) {
			canvas.save();
			pressRect = new Rect(getPaddingLeft(), getPaddingTop(), getWidth()
					- getPaddingRight(), getHeight() - getPaddingBottom());
			canvas.drawRect(pressRect, highlightPaint);
			canvas.restore();
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		super.setOnClickListener(listener);
		// Setting a listener turns highlighting back on, so disableClickHighlight works only when
		// called after this. The paint is created once and reused.
		clickHighlight = listener != null;
		if (listener != null && highlightPaint == null) {
			highlightPaint = new Paint();
			highlightPaint.setColor(highlightColor);
		}

	}

	public final void showPlaceholder() {
		placeholderDrawable = super.getResources().getDrawable(
				R.drawable.ic_icon_default);
		placeholderDrawable.setBounds(0, 0,
				placeholderDrawable.getIntrinsicWidth(),
				placeholderDrawable.getIntrinsicHeight());
	}

	public final void disableClickHighlight() {
		clickHighlight = false;
	}

	public enum TXImageViewType {
		INSTALL_APK_ICON, UNINSTALL_APK_ICON, LOCAL_IMAGE, LOCAL_LARGER_IMAGE_THUMBNAIL, LOCAL_AUDIO_COVER, LOCAL_VIDEO_THUMBNAIL, NETWORK_IMAGE_ICON, NETWORK_IMAGE_MIDDLE, UNKNOWN_IMAGE_TYPE;

		/**
		 * 根据int转化为其中的一个枚举值
		 * 
		 * @return TXImageViewType
		 */
		static TXImageViewType mapIntToValue(final int i) {
			// Values 0 to 7 follow declaration order; any other value, including a negative one,
			// gives UNKNOWN_IMAGE_TYPE.
			switch (i) {
			case 0:
				return INSTALL_APK_ICON;
			case 1:
				return UNINSTALL_APK_ICON;
			case 2:
				return LOCAL_IMAGE;
			case 3:
				return LOCAL_LARGER_IMAGE_THUMBNAIL;
			case 4:
				return LOCAL_AUDIO_COVER;
			case 5:
				return LOCAL_VIDEO_THUMBNAIL;
			case 6:
				return NETWORK_IMAGE_ICON;
			case 7:
				return NETWORK_IMAGE_MIDDLE;
			default:
				return UNKNOWN_IMAGE_TYPE;
			}
		}

		public final int getThumbnailRequestType() {
			// NETWORK_IMAGE_ICON and UNKNOWN_IMAGE_TYPE both give 1. Completed requests are
			// matched against this code.
			switch (this) {
			case INSTALL_APK_ICON:
				return 3;
			case NETWORK_IMAGE_MIDDLE:
				return 2;
			case LOCAL_LARGER_IMAGE_THUMBNAIL:
				return 6;
			case LOCAL_VIDEO_THUMBNAIL:
				return 7;
			case LOCAL_AUDIO_COVER:
				return 8;
			case UNINSTALL_APK_ICON:
				return 5;
			case LOCAL_IMAGE:
				return 4;
			default:
				return 1;
			}
		}
	}
	
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}


}
