package retry;

import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;

public final class Retry {

    /**
     * Applies {@code function} to {@code input}. While the checker returns a new input and attempts
     * remain, applies the function again to that input. Returns the last result.
     */
    public static <TInput, TResult, TException extends Throwable> TResult retry(int maxAttempts,
                                                                                TInput input,
                                                                                Function<TInput, TResult, TException> function,
                                                                                RetryStrategy<TInput, TResult> resultChecker)
            throws TException {

        // Zero or a negative value still runs the function once and never consults the checker.
        if (maxAttempts < 1) {
            return function.apply(input);
        } else {
            TResult result;
            // For example, maxAttempts 3 runs the function at most three times.
            do {
                result = function.apply(input);
                input = resultChecker.shouldRetry(input, result);
                // A null next input accepts the result; any other value becomes the input of the
                // next attempt.
                if (input == null) {
                    return result;
                }
            } while (--maxAttempts >= 1);

            // Once attempts run out, the last result is returned even if the checker asked for
            // another try.
            return result;
        }
    }

}
