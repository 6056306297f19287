/*
 * Provides a JAX-WS client for the MIP web service, producing IMIPService proxies bound to the
 * BasicHttpBinding_IMIPService port. A static initializer parses the built-in WSDL URL once and
 * keeps either the URL or the failure. Constructors without a URL go through __getWsdlLocation, so
 * they rethrow that failure. Constructors given a URL skip it entirely.
 */
package com.tridium.xprotect.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client service for the MIP service endpoint.
 */

@WebServiceClient(name = "MIPService", targetNamespace = "http://tempuri.org/", wsdlLocation = "http://localhost:9117/?wsdl")
public class MIPService extends Service {

    /**
     * Null when the built-in URL failed to parse.
     */
    private static final URL MIPSERVICE_WSDL_LOCATION;
    /**
     * Non-null exactly when MIPSERVICE_WSDL_LOCATION is null.
     */
    private static final WebServiceException         MIPSERVICE_EXCEPTION;
    private static final QName                       MIPSERVICE_QNAME = new QName("http://tempuri.org/", "MIPService");

    static {
        // Locals are used so each static final field is assigned exactly once after the try/catch.
        URL    url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost:9117/?wsdl");
        } catch (MalformedURLException ex) {
            e      = new WebServiceException(ex);
        }
        MIPSERVICE_WSDL_LOCATION = url;
        MIPSERVICE_EXCEPTION     = e;
    }

    /**
     * Uses the built-in WSDL location, so it throws the stored WebServiceException if parsing
     * failed.
     */
    public MIPService() {
        super(__getWsdlLocation(), MIPSERVICE_QNAME);
    }

    public MIPService(WebServiceFeature... features) {
        super(__getWsdlLocation(), MIPSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied location bypasses the built-in URL and any stored parse failure.
     */
    public MIPService(URL wsdlLocation) {
        super(wsdlLocation, MIPSERVICE_QNAME);
    }

    public MIPService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, MIPSERVICE_QNAME, features);
    }

    /**
     * The given service name replaces MIPSERVICE_QNAME, so it must match a service in that WSDL.
     */
    public MIPService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MIPService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns IMIPService
     */
    @WebEndpoint(name = "BasicHttpBinding_IMIPService")
    public IMIPService getBasicHttpBindingIMIPService() {
        // The port QName must match the port name in the WSDL, or getPort cannot bind the
        // IMIPService proxy.
        return super.getPort(new QName("http://tempuri.org/", "BasicHttpBinding_IMIPService"), IMIPService.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IMIPService
     */
    @WebEndpoint(name = "BasicHttpBinding_IMIPService")
    public IMIPService getBasicHttpBindingIMIPService(WebServiceFeature... features) {
        return super.getPort(new QName("http://tempuri.org/", "BasicHttpBinding_IMIPService"), IMIPService.class, features);
    }


    /**
     * A bad URL surfaces here as a WebServiceException when an instance is built, not during class
     * initialization, so the URL-taking constructors stay usable.
     */
    private static URL __getWsdlLocation() {
        if (MIPSERVICE_EXCEPTION!= null) {
            throw MIPSERVICE_EXCEPTION;
        }
        return MIPSERVICE_WSDL_LOCATION;
    }

}
