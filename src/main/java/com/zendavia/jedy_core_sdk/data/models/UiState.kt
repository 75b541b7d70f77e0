/*
 * Models a loaded value as initial, loading, success with data, or error with a throwable. The
 * predicates and getDataOrNull let callers branch without casting, and since T is covariant the
 * data-less states fit any UiState type.
 */
package com.zendavia.jedy_core_sdk.data.models

sealed class UiState<out T> {
    object InitialState : UiState<Nothing>()
    object LoadingState : UiState<Nothing>()
    data class SuccessState<out R>(
        val data: R
    ) : UiState<R>()

    data class ErrorState(val error: Throwable) : UiState<Nothing>() {
        val errorMessage: String
            get() = error.message ?: error.toString()
    }

    fun isError(): Boolean {
        return this is ErrorState
    }

    fun isLoading(): Boolean {
        return this is LoadingState
    }

    fun isSuccess(): Boolean {
        return this is SuccessState<*>
    }

    fun getDataOrNull(): T? {
        // Returns null for every state other than success, and also for a success that holds null.
        return (this as? SuccessState<T>)?.data
    }

    override fun toString(): String {
        return when (this) {
            is SuccessState<*> -> "Success[data=$data]"
            InitialState -> "Initial"
            is ErrorState -> "Error[exception=$errorMessage]"
            LoadingState -> "Loading"
        }
    }
}
