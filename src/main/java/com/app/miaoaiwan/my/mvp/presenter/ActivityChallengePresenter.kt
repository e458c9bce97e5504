/*
 * Loads the activity challenge for the bound view. Each activityChallenge call builds a fresh
 * observer that shows loading on start and clears it on success or failure, passes it to MyModel,
 * then registers it with addDisposable.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.ActivityChallengeBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.ActivityChallengeContract.IActivityChallengePresenter
import com.app.miaoaiwan.my.mvp.contract.ActivityChallengeContract.IActivityChallengeView

/**
 * 功能：活动挑战赛
 */
class ActivityChallengePresenter : BasePresenter<IActivityChallengeView>(), IActivityChallengePresenter {

    private val mMyModel = MyModel()

    override fun activityChallenge() {

        val baseObserver = object : BaseObserver<ActivityChallengeBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            // Loading is cleared first, then a null bean is dropped without telling the view.
            override fun success(data: ActivityChallengeBean?, code: Int?, message: String?) {
                view.showContent()
                data?.also { view.activityChallengeSuc(it) }

            }

            // Failure only clears loading; the view gets no failure callback.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }

        mMyModel.activityChallenge(baseObserver)
        addDisposable(baseObserver)
    }
}
