package app.init;

public final class ServiceModule implements ii.a_2, ii.e_2, ki.a_2 {
    public final CheckoutUiState session;
    public final li.c_2 factory;
    public final ServiceModule self = this;

    public ServiceModule(CheckoutUiState session) {
        this.session = session;
        // The factory is wrapped once, when the module is constructed.
        this.factory = li.a_2.a(new ObjectFactory());
    }
}
