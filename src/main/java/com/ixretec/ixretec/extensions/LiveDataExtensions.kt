package com.ixretec.ixretec.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Sets the first value and returns the same LiveData, for use in a property initializer.
 */
fun <T> MutableLiveData<T>.withInitialValue(value: T): MutableLiveData<T> = apply { this.value = value }
