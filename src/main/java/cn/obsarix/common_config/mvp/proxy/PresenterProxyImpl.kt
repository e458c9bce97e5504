/*
 * Walks the page's class and its superclasses up to Object and, for every field marked with
 * @InjectPresenter, creates a presenter, attaches the page to it and writes it into the field.
 * unbindPresenter later detaches every presenter created this way and forgets them.
 */
package cn.obsarix.common_config.mvp.proxy

import cn.obsarix.common_config.mvp.BasePresenter
import cn.obsarix.common_config.mvp.IBaseView
import cn.obsarix.common_config.mvp.InjectPresenter

/**
 * 功能说明：反射查找 view 及其父类中 @InjectPresenter 标注的字段，用无参构造创建 presenter 并 attach view
 */
open class PresenterProxyImpl<V : IBaseView>(private val mView: V) : IPresenterProxy {

    private val mPresenters = ArrayList<BasePresenter<V>>()

    override fun bindPresenter() {
        var clazz: Class<*>? = mView.javaClass
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                if (field.getAnnotation(InjectPresenter::class.java) == null) continue
                // Fails on the first marked field whose declared type is not a BasePresenter,
                // before any instance is built for it.
                if (!BasePresenter::class.java.isAssignableFrom(field.type)) {
                    throw IllegalStateException("@InjectPresenter field ${field.name} is not a BasePresenter")
                }
                // The field's declared type needs a no-argument constructor; the presenter is
                // attached before the field is set, so the page never holds an unattached
                // presenter.
                val presenter = field.type.getDeclaredConstructor().newInstance() as BasePresenter<V>
                presenter.attach(mView)
                field.isAccessible = true
                field.set(mView, presenter)
                mPresenters.add(presenter)
            }
            clazz = clazz.superclass
        }
    }

    override fun unbindPresenter() {
        mPresenters.forEach { it.detach() }
        mPresenters.clear()
    }
}
