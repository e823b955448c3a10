/*
 * Shows the first photo of a GalleryComponent as an auto-width banner and, on tap, opens the whole
 * photo list in an image viewer. getFirstPhotoUrl feeds both the banner and getLink, so both get
 * null when the gallery has no photos. openLink skips the base link handling and calls
 * ImageViewerLauncher with the card id and share info. It does nothing when no data is bound or
 * the photo list is empty.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.link.ImageViewerLauncher;
import com.tencent.navigation.protocol.jce.GalleryComponent;
import com.tencent.navigation.protocol.jce.Photo;
import com.tencent.navigation.util.ListUtils;
import com.obmevo.navigation.R;

import java.util.ArrayList;

public class Component13 extends BaseComponentView {
	public TXImageView bannerImage;

	/**
	 * Display mode 0 is used when no mode is given.
	 */
	public Component13(Context context) {
		super(context, 0);
	}

	public Component13(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component13(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		final GalleryComponent baseComponent = (GalleryComponent) obj;
		bannerImage.setImage(getFirstPhotoUrl(baseComponent), 0,
				TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_13;
	}

	@Override
	protected String getLink(JceStruct obj) {
		// This method is not final, unlike the other overrides here, so a subclass can point the
		// link somewhere other than the first photo.
		return getFirstPhotoUrl((GalleryComponent) obj);
	}

	@Override
	protected final void initContent() {
		bannerImage = (TXImageView) findViewById(R.id.iv_banner);
		bannerImage.enableWidthAutoSize();
	}

	/**
	 * Null when the photo list is empty or missing.
	 */
	protected String getFirstPhotoUrl(GalleryComponent obj) {
		ArrayList<Photo> photos = obj.getPhotos();
		if (ListUtils.isEmpty(photos)) return null;
		Photo photo = photos.get(0);
		return photo.picUrl;
	}

	@Override
	public final int getCardType() {
		return 13;
	}

	@Override
	protected final void openLink() {
		if (data != null) {
			GalleryComponent galleryComponent = (GalleryComponent) data;
			ArrayList<Photo> photos = galleryComponent.getPhotos();
			// The viewer gets the full photo list, not just the first photo shown on the banner.
			if (!ListUtils.isEmpty(photos))
				ImageViewerLauncher.launch(getContext(), name, cardModel.getCardId(), photos,
						buildShareInfo());
		}
	}
}
