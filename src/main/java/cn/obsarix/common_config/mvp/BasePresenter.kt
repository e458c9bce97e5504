/*
 * Holds the page a presenter works for and the Rx subscriptions that presenter starts. attach
 * wraps the page in a dynamic proxy that forwards each call to the page while it is attached, and
 * detach drops the page and disposes every pending subscription. Pages are reached through view,
 * which is backed by that proxy, so a response arriving after detach lands on the proxy instead of
 * a finished page.
 */
package cn.obsarix.common_config.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * 功能说明：presenter 基类，持有页面与本页面的请求，detach 时取消全部请求
 */
open class BasePresenter<V : IBaseView> : IPresenter {

    /**
     * The attached page, null once detached.
     */
    protected var mView: V? = null

    /**
     * Set in attach and not cleared by detach, so view throws only before the first attach.
     */
    private var mProxyView: V? = null

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Never null: calls made after detach (late responses) go to a proxy that ignores them.
     */
    val view: V
        get() = mProxyView ?: throw IllegalStateException("presenter is not attached")

    fun attach(view: V) {
        mView = view
        val interfaces = collectViewInterfaces(view.javaClass).toTypedArray()
        mProxyView = Proxy.newProxyInstance(view.javaClass.classLoader, interfaces) { _, method, args ->
            val target = mView ?: return@newProxyInstance null
            try {
                // Interface methods with no parameters arrive with null args, which is swapped for
                // an empty array before the reflective call.
                method.invoke(target, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                // Rethrows the page's own exception instead of the reflection wrapper, so callers
                // see the real error.
                throw e.targetException
            }
        } as V
    }

    fun detach() {
        mView = null
        removeAllDisposable()
    }

    override fun addDisposable(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    override fun removeDisposable(disposable: Disposable) {
        mCompositeDisposable.remove(disposable)
    }

    override fun removeAllDisposable() {
        // clear disposes each subscription but leaves the container usable, so the presenter can
        // add new subscriptions after a detach.
        mCompositeDisposable.clear()
    }

    /**
     * The page's view contracts (interfaces extending IBaseView), which the proxy implements.
     */
    private fun collectViewInterfaces(clazz: Class<*>): Set<Class<*>> {
        val result = LinkedHashSet<Class<*>>()
        var c: Class<*>? = clazz
        while (c != null) {
            c.interfaces.filterTo(result) { IBaseView::class.java.isAssignableFrom(it) }
            c = c.superclass
        }
        return result
    }
}
