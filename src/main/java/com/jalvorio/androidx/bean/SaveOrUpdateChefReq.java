package com.jalvorio.androidx.bean;

/**
 * All values are Strings, coordinates included, so the caller formats longitude and latitude
 * itself.
 */
public class SaveOrUpdateChefReq {
    public String userId; //用户ID
    public String id;//厨师ID
    public String name;//姓名
    public String series;//系列ID
    public String phone;//手机号
    public String province;//省
    public String city;//市
    public String country;//镇/县
    public String address;//详细地址
    public String longitude;//经度
    public String latitude;//纬度
    public String photo;//封面照片
    public String briefVideo;//简介视频
    public String videoCover;//视频封面
    public String briefIntroduction;//简介
    public String idPhoto;//身份证照片
    public String chefIdentification;//厨师证照片
    public String healthyIdentification;//健康证照片
    public String repairType;
}
