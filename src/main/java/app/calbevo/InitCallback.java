/*
 * Callback that receives the InitResult once initialisation finishes.
 */
package app.calbevo;

public interface InitCallback {
    void onInit(InitResult result);
}
