package com.app.miaoaiwan.home.event

/**
 * Description: 任务排行event
 ***/
class TaskRankEvent
