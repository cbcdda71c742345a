package com.yd.ydchatui.domain;

/**
 * 视频属性
 */
public class VideoEntity {
    /**
     * 唯一标识符
     */
    public int ID;
    /**
     * 视频的播放长度
     */
    public int duration;
    /**
     * 视频文件路径
     */
    public String filePath;
    /**
     * 视频名称
     */
    public String title;
    /**
     * 视频文件大小
     */
    public int size;
}
