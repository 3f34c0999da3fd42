package com.example.daoan.clickandsee;

/**
 * This class is to trigger data binding
 */
public class DataBindingTriggerClass {
}
