/*
 * Declares a ViewModel with no members of its own beyond BaseViewModel.
 */
package com.app.miaoaiwan.common.config.mvvm

class UIViewModel : BaseViewModel()
