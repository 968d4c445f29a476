// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.AbstractFuture;

abstract class V6_2 extends AbstractFuture implements n8 {
    boolean g(n8 future) {
        return setFuture(future);
    }

    boolean v(Object value) {
        return set(value);
    }

    boolean w(Throwable throwable) {
        return setException(throwable);
    }
}
