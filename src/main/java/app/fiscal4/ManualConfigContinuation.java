package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

import uk.Result;

import zk.CoroutineSingletons;

/**
 * Resume state for pushDeviceInfoToOrganization. The manual and PRINEZO configs, address, contacts
 * and five text fields hold its locals across suspension, so they must stay in step with that
 * method's saved state.
 */
public final class ManualConfigContinuation extends ContinuationImpl {
    public String fourthText;
    public Address address;
    public Contacts contacts;
    public String fifthText;
    public Object result;
    public int label;
    public ManualDeviceConfig manualConfig;
    public PrinezoDeviceConfig prinezoConfig;
    public String secondText;
    public String thirdText;
    public String firstText;
    public final HandleAuthenticationUseCase service;

    public ManualConfigContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the null argument is not read as new input.
        this.label |= Integer.MIN_VALUE;
        Object objPushDeviceInfoToOrganization = this.service.pushDeviceInfoToOrganization(null, this);
        // A suspended marker passes through unchanged; any finished value is wrapped in Result.
        return objPushDeviceInfoToOrganization == CoroutineSingletons.COROUTINE_SUSPENDED ? objPushDeviceInfoToOrganization : Result.box(objPushDeviceInfoToOrganization);
    }
}
