package com.gartelin.sharebase.api;

/**
 * description ： 类说明：基础协议，更方便的转型，根据返回参数IAction赋值对应的协议目前分享和登录可用此类型接口
 * 如果要支持其他的协议，可以自定义继承 {@link IAction} 接口
 */
public interface IAction extends ITypeName{

    int code();

    /**
     * Must equal an IPlatform name so the action can find its platform through
     * EasyShare.getPlatform.
     */
    String getPlatformName();


}
