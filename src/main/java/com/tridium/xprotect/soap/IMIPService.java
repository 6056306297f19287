/*
 * Declares the SOAP operations that a JAX-WS client proxy can call, all in the wrapped style. For
 * each call the runtime builds the request wrapper class named in RequestWrapper from the method
 * arguments and sends it with the listed action. It then unwraps the single result element of the
 * ResponseWrapper class into the return value. The two login calls return LoginAttributes, the
 * camera, server and configuration queries return holders whose any field carries untyped XML, and
 * the poll and preset calls return plain strings. Every operation and parameter element sits in
 * the tempuri.org namespace.
 */
package com.tridium.xprotect.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * ObjectFactory is listed so that the JAXB context built for this interface also knows the factory
 * that creates the JAXBElement wrappers used by the optional fields of the request and response
 * classes.
 */
@WebService(targetNamespace = "http://tempuri.org/", name = "IMIPService")
@XmlSeeAlso({ObjectFactory.class})
public interface IMIPService {

    // The three arguments become the userName, password and uri child elements of LoginBasic, in
    // that order. The LoginBasicResult element of the reply is unmarshalled into LoginAttributes,
    // and each of its four fields may be null because the schema marks them minOccurs 0.
    @WebResult(name = "LoginBasicResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "LoginBasic", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.LoginBasic")
    @WebMethod(operationName = "LoginBasic", action = "http://tempuri.org/IMIPService/LoginBasic")
    @ResponseWrapper(localName = "LoginBasicResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.LoginBasicResponse")
    public LoginAttributes loginBasic(
        @WebParam(name = "userName", targetNamespace = "http://tempuri.org/")
        java.lang.String userName,
        @WebParam(name = "password", targetNamespace = "http://tempuri.org/")
        java.lang.String password,
        @WebParam(name = "uri", targetNamespace = "http://tempuri.org/")
        java.lang.String uri
    );

    // Returns the same type as loginBasic but sends domain and username as separate elements. The
    // element here is spelled username in lower case, while LoginBasic uses userName, so the two
    // spellings are not interchangeable.
    @WebResult(name = "LoginWindowsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "LoginWindows", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.LoginWindows")
    @WebMethod(operationName = "LoginWindows", action = "http://tempuri.org/IMIPService/LoginWindows")
    @ResponseWrapper(localName = "LoginWindowsResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.LoginWindowsResponse")
    public LoginAttributes loginWindows(
        @WebParam(name = "domain", targetNamespace = "http://tempuri.org/")
        java.lang.String domain,
        @WebParam(name = "username", targetNamespace = "http://tempuri.org/")
        java.lang.String username,
        @WebParam(name = "password", targetNamespace = "http://tempuri.org/")
        java.lang.String password,
        @WebParam(name = "uri", targetNamespace = "http://tempuri.org/")
        java.lang.String uri
    );

    // No WebResult is declared and LogoutResponse has no content, so the call sends only the uri
    // element and returns nothing.
    @RequestWrapper(localName = "Logout", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.Logout")
    @WebMethod(operationName = "Logout", action = "http://tempuri.org/IMIPService/Logout")
    @ResponseWrapper(localName = "LogoutResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.LogoutResponse")
    public void logout(
        @WebParam(name = "uri", targetNamespace = "http://tempuri.org/")
        java.lang.String uri
    );

    // The any field of the returned holder is lax. An element that the JAXB context recognises
    // becomes the matching object, and anything else arrives as a DOM element, so callers must
    // check its type before they use it.
    @WebResult(name = "GetCamerasUserResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetCamerasUser", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetCamerasUser")
    @WebMethod(operationName = "GetCamerasUser", action = "http://tempuri.org/IMIPService/GetCamerasUser")
    @ResponseWrapper(localName = "GetCamerasUserResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetCamerasUserResponse")
    public GetCamerasUserResponse.GetCamerasUserResult getCamerasUser(
        @WebParam(name = "serverId", targetNamespace = "http://tempuri.org/")
        java.lang.String serverId
    );

    // Has the same shape as getCamerasUser and differs only in operation name, action and wrapper
    // classes. The serverId argument is sent as the optional serverId element.
    @WebResult(name = "GetCamerasSystemResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetCamerasSystem", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetCamerasSystem")
    @WebMethod(operationName = "GetCamerasSystem", action = "http://tempuri.org/IMIPService/GetCamerasSystem")
    @ResponseWrapper(localName = "GetCamerasSystemResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetCamerasSystemResponse")
    public GetCamerasSystemResponse.GetCamerasSystemResult getCamerasSystem(
        @WebParam(name = "serverId", targetNamespace = "http://tempuri.org/")
        java.lang.String serverId
    );

    // Takes the same serverId element as the camera queries and returns the same kind of lax any
    // holder.
    @WebResult(name = "GetServersResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetServers", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetServers")
    @WebMethod(operationName = "GetServers", action = "http://tempuri.org/IMIPService/GetServers")
    @ResponseWrapper(localName = "GetServersResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetServersResponse")
    public GetServersResponse.GetServersResult getServers(
        @WebParam(name = "serverId", targetNamespace = "http://tempuri.org/")
        java.lang.String serverId
    );

    // Takes no arguments, so the GetConfiguration request wrapper is an empty element. The result
    // holder again carries untyped content in its any field.
    @WebResult(name = "GetConfigurationResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetConfiguration", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetConfiguration")
    @WebMethod(operationName = "GetConfiguration", action = "http://tempuri.org/IMIPService/GetConfiguration")
    @ResponseWrapper(localName = "GetConfigurationResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetConfigurationResponse")
    public GetConfigurationResponse.GetConfigurationResult getConfiguration();

    // The four string arguments map in order to rsServerId, token, motionStartedId and
    // motionStoppedId. The reply is the bare string inside SetupPollConfigServerResult.
    @WebResult(name = "SetupPollConfigServerResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SetupPollConfigServer", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.SetupPollConfigServer")
    @WebMethod(operationName = "SetupPollConfigServer", action = "http://tempuri.org/IMIPService/SetupPollConfigServer")
    @ResponseWrapper(localName = "SetupPollConfigServerResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.SetupPollConfigServerResponse")
    public java.lang.String setupPollConfigServer(
        @WebParam(name = "rsServerId", targetNamespace = "http://tempuri.org/")
        java.lang.String rsServerId,
        @WebParam(name = "token", targetNamespace = "http://tempuri.org/")
        java.lang.String token,
        @WebParam(name = "motionStartedId", targetNamespace = "http://tempuri.org/")
        java.lang.String motionStartedId,
        @WebParam(name = "motionStoppedId", targetNamespace = "http://tempuri.org/")
        java.lang.String motionStoppedId
    );

    // Sends serverId, sessionId and token as three elements and returns the text of
    // PollConfigServerResult.
    @WebResult(name = "PollConfigServerResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "PollConfigServer", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.PollConfigServer")
    @WebMethod(operationName = "PollConfigServer", action = "http://tempuri.org/IMIPService/PollConfigServer")
    @ResponseWrapper(localName = "PollConfigServerResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.PollConfigServerResponse")
    public java.lang.String pollConfigServer(
        @WebParam(name = "serverId", targetNamespace = "http://tempuri.org/")
        java.lang.String serverId,
        @WebParam(name = "sessionId", targetNamespace = "http://tempuri.org/")
        java.lang.String sessionId,
        @WebParam(name = "token", targetNamespace = "http://tempuri.org/")
        java.lang.String token
    );

    // This is the only method whose WebMethod gives no operationName, so the operation name
    // defaults to the method name getPresets. That lower-case name matches the getPresets and
    // getPresetsResponse wrapper elements, so renaming the method would change the operation on
    // the wire. The optional JAXBElement in GetPresetsResponse is unwrapped to a plain String.
    @WebResult(name = "getPresetsResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "getPresets", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetPresets")
    @WebMethod(action = "http://tempuri.org/IMIPService/getPresets")
    @ResponseWrapper(localName = "getPresetsResponse", targetNamespace = "http://tempuri.org/", className = "com.tridium.xprotect.soap.GetPresetsResponse")
    public java.lang.String getPresets(
        @WebParam(name = "camGuid", targetNamespace = "http://tempuri.org/")
        java.lang.String camGuid
    );
}
