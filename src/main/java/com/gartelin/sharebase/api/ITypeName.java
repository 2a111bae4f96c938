package com.gartelin.sharebase.api;

/**
 * description ： 类说明：提供名字标识，实现分享、登录等
 */
public interface ITypeName {

    /**
     * 返回名字标识，区别不同的平台和同平台不同类型的 action，
     * 方便使用 {@link com.gartelin.sharebase.EasyShare#action(Class, String)}来获取相应的对象
     */
    String getName();

}
