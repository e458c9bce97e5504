package com.app.miaoaiwan;

/**
 * DATABINDING_TRIGGER_CLASS
 */
public class DataBindingTriggerClass {
}
