package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 代码未读取其任何字段
 */
public class ProductItemBean implements Serializable {
}
