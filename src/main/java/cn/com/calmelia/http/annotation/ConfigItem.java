package cn.com.calmelia.http.annotation;

/**
 * 配置项, 可以针对具体方法配置访问参数配置
 */
public @interface ConfigItem {

    /** 配置项名称 */
    String name();

    /**
     * 配置项值
     */
    String value();

}
