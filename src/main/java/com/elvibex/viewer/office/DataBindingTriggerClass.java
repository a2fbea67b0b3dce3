/*
 * Empty public class that declares no fields or methods.
 */
package com.elvibex.viewer.office;

public class DataBindingTriggerClass {
}
