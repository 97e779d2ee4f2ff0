package com.cylara.guanjia.ai.entity;

/**
 * BaseEntity.result_Type_Two_list 的元素类型，目前没有任何字段被读取
 */
public class Result_Type_Two {

}
