package com.evmetro.znj.photo.choose;

/**
 * 上传图片后服务端返回的图片：aid 为图片 id，发帖、评论时以 "_" 连接提交
 */
public class ImageInfo {
    /**
     * No setter exists, so the value comes only from deserialized server data.
     */
    private int aid;

    public int getAid() {
        return aid;
    }
}
