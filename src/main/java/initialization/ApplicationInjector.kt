package initialization

/**
 * WiivaApplication's member injector, which the singleton component (app.init.AppComponents)
 * implements. R8 inlined its injectWiivaApplication into WiivaApplication.initComponents, which
 * reads the component's providers itself, so no member is left here.
 */
interface ApplicationInjector
