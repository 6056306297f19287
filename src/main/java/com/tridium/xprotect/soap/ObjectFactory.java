package com.tridium.xprotect.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.tridium.xprotect.soap package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ServerId_QNAME = new QName("http://tempuri.org/", "serverId");
    private final static QName _SessionId_QNAME = new QName("http://tempuri.org/", "sessionId");
    private final static QName _Token_QNAME = new QName("http://tempuri.org/", "token");
    private final static QName _RsServerId_QNAME = new QName("http://tempuri.org/", "rsServerId");
    private final static QName _MotionStartedId_QNAME = new QName("http://tempuri.org/", "motionStartedId");
    private final static QName _MotionStoppedId_QNAME = new QName("http://tempuri.org/", "motionStoppedId");
    private final static QName _CamGuid_QNAME = new QName("http://tempuri.org/", "camGuid");
    private final static QName _UserName_QNAME = new QName("http://tempuri.org/", "userName");
    private final static QName _Username_QNAME = new QName("http://tempuri.org/", "username");
    private final static QName _Password_QNAME = new QName("http://tempuri.org/", "password");
    private final static QName _Domain_QNAME = new QName("http://tempuri.org/", "domain");
    private final static QName _Uri_QNAME = new QName("http://tempuri.org/", "uri");
    private final static QName _GetPresetsResult_QNAME = new QName("http://tempuri.org/", "getPresetsResult");
    private final static QName _PollConfigServerResult_QNAME = new QName("http://tempuri.org/", "PollConfigServerResult");
    private final static QName _SetupPollConfigServerResult_QNAME = new QName("http://tempuri.org/", "SetupPollConfigServerResult");
    private final static QName _LoginBasicResult_QNAME = new QName("http://tempuri.org/", "LoginBasicResult");
    private final static QName _LoginWindowsResult_QNAME = new QName("http://tempuri.org/", "LoginWindowsResult");
    private final static QName _GetCamerasUserResult_QNAME = new QName("http://tempuri.org/", "GetCamerasUserResult");
    private final static QName _GetCamerasSystemResult_QNAME = new QName("http://tempuri.org/", "GetCamerasSystemResult");
    private final static QName _GetServersResult_QNAME = new QName("http://tempuri.org/", "GetServersResult");
    private final static QName _GetConfigurationResult_QNAME = new QName("http://tempuri.org/", "GetConfigurationResult");
    private final static QName _LoginAttributesToken_QNAME = new QName("http://schemas.datacontract.org/2004/07/XProtectBridge", "Token");
    private final static QName _LoginAttributesTokenTimeToLive_QNAME = new QName("http://schemas.datacontract.org/2004/07/XProtectBridge", "TokenTimeToLive");
    private final static QName _LoginAttributesServerid_QNAME = new QName("http://schemas.datacontract.org/2004/07/XProtectBridge", "serverid");
    private final static QName _LoginAttributesUri_QNAME = new QName("http://schemas.datacontract.org/2004/07/XProtectBridge", "uri");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.tridium.xprotect.soap
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "serverId")
    public JAXBElement<String> createServerId(String value) {
        return new JAXBElement<String>(_ServerId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "sessionId")
    public JAXBElement<String> createSessionId(String value) {
        return new JAXBElement<String>(_SessionId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "token")
    public JAXBElement<String> createToken(String value) {
        return new JAXBElement<String>(_Token_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "rsServerId")
    public JAXBElement<String> createRsServerId(String value) {
        return new JAXBElement<String>(_RsServerId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "motionStartedId")
    public JAXBElement<String> createMotionStartedId(String value) {
        return new JAXBElement<String>(_MotionStartedId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "motionStoppedId")
    public JAXBElement<String> createMotionStoppedId(String value) {
        return new JAXBElement<String>(_MotionStoppedId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "camGuid")
    public JAXBElement<String> createCamGuid(String value) {
        return new JAXBElement<String>(_CamGuid_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "userName")
    public JAXBElement<String> createUserName(String value) {
        return new JAXBElement<String>(_UserName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "username")
    public JAXBElement<String> createUsername(String value) {
        return new JAXBElement<String>(_Username_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "password")
    public JAXBElement<String> createPassword(String value) {
        return new JAXBElement<String>(_Password_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "domain")
    public JAXBElement<String> createDomain(String value) {
        return new JAXBElement<String>(_Domain_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "uri")
    public JAXBElement<String> createUri(String value) {
        return new JAXBElement<String>(_Uri_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "getPresetsResult")
    public JAXBElement<String> createGetPresetsResult(String value) {
        return new JAXBElement<String>(_GetPresetsResult_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "PollConfigServerResult")
    public JAXBElement<String> createPollConfigServerResult(String value) {
        return new JAXBElement<String>(_PollConfigServerResult_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "SetupPollConfigServerResult")
    public JAXBElement<String> createSetupPollConfigServerResult(String value) {
        return new JAXBElement<String>(_SetupPollConfigServerResult_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LoginAttributes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "LoginBasicResult")
    public JAXBElement<LoginAttributes> createLoginBasicResult(LoginAttributes value) {
        return new JAXBElement<LoginAttributes>(_LoginBasicResult_QNAME, LoginAttributes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LoginAttributes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "LoginWindowsResult")
    public JAXBElement<LoginAttributes> createLoginWindowsResult(LoginAttributes value) {
        return new JAXBElement<LoginAttributes>(_LoginWindowsResult_QNAME, LoginAttributes.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetCamerasUserResponse.GetCamerasUserResult }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "GetCamerasUserResult")
    public JAXBElement<GetCamerasUserResponse.GetCamerasUserResult> createGetCamerasUserResult(GetCamerasUserResponse.GetCamerasUserResult value) {
        return new JAXBElement<GetCamerasUserResponse.GetCamerasUserResult>(_GetCamerasUserResult_QNAME, GetCamerasUserResponse.GetCamerasUserResult.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetCamerasSystemResponse.GetCamerasSystemResult }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "GetCamerasSystemResult")
    public JAXBElement<GetCamerasSystemResponse.GetCamerasSystemResult> createGetCamerasSystemResult(GetCamerasSystemResponse.GetCamerasSystemResult value) {
        return new JAXBElement<GetCamerasSystemResponse.GetCamerasSystemResult>(_GetCamerasSystemResult_QNAME, GetCamerasSystemResponse.GetCamerasSystemResult.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetServersResponse.GetServersResult }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "GetServersResult")
    public JAXBElement<GetServersResponse.GetServersResult> createGetServersResult(GetServersResponse.GetServersResult value) {
        return new JAXBElement<GetServersResponse.GetServersResult>(_GetServersResult_QNAME, GetServersResponse.GetServersResult.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetConfigurationResponse.GetConfigurationResult }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://tempuri.org/", name = "GetConfigurationResult")
    public JAXBElement<GetConfigurationResponse.GetConfigurationResult> createGetConfigurationResult(GetConfigurationResponse.GetConfigurationResult value) {
        return new JAXBElement<GetConfigurationResponse.GetConfigurationResult>(_GetConfigurationResult_QNAME, GetConfigurationResponse.GetConfigurationResult.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", name = "Token")
    public JAXBElement<String> createLoginAttributesToken(String value) {
        return new JAXBElement<String>(_LoginAttributesToken_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", name = "TokenTimeToLive")
    public JAXBElement<String> createLoginAttributesTokenTimeToLive(String value) {
        return new JAXBElement<String>(_LoginAttributesTokenTimeToLive_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", name = "serverid")
    public JAXBElement<String> createLoginAttributesServerid(String value) {
        return new JAXBElement<String>(_LoginAttributesServerid_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", name = "uri")
    public JAXBElement<String> createLoginAttributesUri(String value) {
        return new JAXBElement<String>(_LoginAttributesUri_QNAME, String.class, null, value);
    }

}
