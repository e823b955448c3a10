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
	 * @param key
	 *            对应的key
	 * @param referent
	 *            bitmap实例引用
	 * @param queue
	 *            软引用的ReferenceQueue参数
	 */
	public ThumbnailSoftRef(String key, Bitmap referent,
			ReferenceQueue queue) {
		super(referent, queue);

		this.key = key;
	}
}
