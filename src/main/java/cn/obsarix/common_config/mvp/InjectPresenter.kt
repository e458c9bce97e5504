package cn.obsarix.common_config.mvp

/**
 * 功能说明：注入presenter
 *
 *
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectPresenter
