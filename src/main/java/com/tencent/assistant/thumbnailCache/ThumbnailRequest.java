package com.tencent.assistant.thumbnailCache;

/**
 * 缩略图请求
 * 
 */
public final class ThumbnailRequest {

    /**
     * 缩略图请求
     * 
     * @param url
     *            缩略图解析路径
     * @param type
     *            缩略图类型
     * @param size
     *            缩略图尺寸
     */
    public ThumbnailRequest(String url, int type, int size) {
        this.url = url;
        this.type = type;
        this.size = size;
    }

    public int size;
    public int type;
    public String url;
}
