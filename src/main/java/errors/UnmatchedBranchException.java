/*
 * A final subtype of Kotlin's NoWhenBranchMatchedException, so handlers for that type also catch
 * it.
 */
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class UnmatchedBranchException extends NoWhenBranchMatchedException {
}
