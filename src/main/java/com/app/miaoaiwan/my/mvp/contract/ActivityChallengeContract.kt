/*
 * Pairs the presenter request that loads the activity challenge with the view callback that
 * receives its ActivityChallengeBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.ActivityChallengeBean

/**
 * 功能：活动挑战赛
 */
class ActivityChallengeContract {
    interface IActivityChallengePresenter {
        fun activityChallenge()
    }

    interface IActivityChallengeView : IBaseView {
        fun activityChallengeSuc(data: ActivityChallengeBean)
    }
}
