/*
 * Creates one RmtcApi client at construction and returns that same instance on every getApi call.
 */
package br.dorlatra.rmtc.services;

public class RmtcService {

    private RmtcApi rmtcApi;

    public RmtcService() {
        this.rmtcApi = RmtcFactory.getFactory();
    }

    public RmtcApi getApi() {
        return this.rmtcApi;
    }

}
