package com.tencent.assistant.thumbnailCache;

/**
 * 缩略图请求
 * 
 */
public final class ThumbnailRequest {

    /**
     * 缩略图请求
     * 
     * @param u
     *            缩略图解析路径
     * @param t
     *            缩略图类型
     * @param s
     *            缩略图尺寸
     */
    public ThumbnailRequest(String u, int t, int s) {
        url = u;
        type = t;
        size = s;
    }

    public int size;
    public int type;
    public String url;
}
