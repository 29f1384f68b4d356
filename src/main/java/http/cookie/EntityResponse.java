/*
 * Response that carries an optional lt.n_2 entity, which stays null until setEntity is called;
 * close hands the current entity, possibly null, to q0_2.a.
 */
package http.cookie;

import java.io.IOException;

import app.util.q0_2;

public final class EntityResponse extends AbstractResponse implements lt.b_2 {
    public lt.n_2 entity;

    @Override
    public final void close() throws IOException {
        q0_2.a(this.entity);
    }

    @Override
    public final lt.n_2 getEntity() {
        return this.entity;
    }

    @Override
    public final void setEntity(lt.n_2 httpEntity) {
        this.entity = httpEntity;
    }

    /**
     * Both constructors pass their arguments straight to AbstractResponse.
     */
    public EntityResponse(int i) {
        super(i);
    }

    public EntityResponse(int i, String str) {
        super(i, str);
    }
}
