package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * 缩略图软引用
 * 
 */
public final class ThumbnailSoftRef extends SoftReference {

	public String key = null;

	/**
	 * 缩略图软引用
	 * 
	 * @param k
	 *            对应的key
	 * @param referent
	 *            bitmap实例引用
	 * @param q
	 *            软引用的ReferenceQueue参数
	 */
	public ThumbnailSoftRef(String k, Bitmap referent,
			ReferenceQueue q) {
		super(referent, q);

		key = k;
	}
}
