/*
 * Collects the subscriptions of subclass requests in one composite so cancel() disposes them
 * together; subclasses set the API handle mApi.
 */
package com.nortavel.market.http.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseModel<T> {
    protected T mApi;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected Class<T> getTypeClass() {
        Type type = getClass().getGenericSuperclass();
        // The cast needs a direct subclass with a concrete type argument; HttpModel yields
        // ApiService.class.
        ParameterizedType pType = (ParameterizedType) type;
        return (Class<T>) pType.getActualTypeArguments()[0];
    }

    protected void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }

    /**
     * 取消订阅
     */
    public void cancel() {
        if (!compositeDisposable.isDisposed()) {
            // clear, unlike dispose, leaves the composite usable for requests made later.
            compositeDisposable.clear();
        }
    }
}
