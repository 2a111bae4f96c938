package com.ralrilor.app.paylibrary.paysdk;

/**
 * Result of creating an order; code is a CreateOrderResultCode.
 */
public interface CreateOrderListener<T> {

    void createOrderResult(int code, T data);
}
