/*
 * Callback that receives a task's result value when it succeeds.
 */
package tasks;

public interface SuccessCallback {
   void onSuccess(Object value);
}
