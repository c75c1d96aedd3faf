package com.google.android.gms.tasks;

/**
 * STAND-IN for Google Play services' Task: an already finished task, with a result or a failure.
 */
public class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;

    public Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (mException != null) {
            // A failure of another type throws ClassCastException here, where Play services throws
            // RuntimeExecutionException.
            throw exceptionType.cast(mException);
        }
        return mResult;
    }
}
