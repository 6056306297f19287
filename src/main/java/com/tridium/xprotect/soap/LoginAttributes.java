package com.tridium.xprotect.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LoginAttributes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LoginAttributes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/XProtectBridge}Token" minOccurs="0"/>
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/XProtectBridge}TokenTimeToLive" minOccurs="0"/>
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/XProtectBridge}serverid" minOccurs="0"/>
 *         &lt;element ref="{http://schemas.datacontract.org/2004/07/XProtectBridge}uri" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginAttributes", namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", propOrder = {
    "token",
    "tokenTimeToLive",
    "serverid",
    "uri"
})
public class LoginAttributes {

    // The element names are case-sensitive and mixed in style ("Token", "TokenTimeToLive" beside
    // "serverid", "uri"). A name that does not match the reply leaves its field null. All four use
    // the datacontract namespace, and propOrder keeps the schema's sequence when marshalling.
    @XmlElementRef(name = "Token", namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", type = JAXBElement.class, required = false)
    protected JAXBElement<String> token;
    // The time to live arrives as text, so any conversion to a number or a duration is left to the
    // caller.
    @XmlElementRef(name = "TokenTimeToLive", namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tokenTimeToLive;
    // Optional like the other fields: null means the element was absent, and a nil wrapper means
    // it was present but empty.
    @XmlElementRef(name = "serverid", namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverid;
    // Optional like the other fields. Its value is kept as the raw string the service sent.
    @XmlElementRef(name = "uri", namespace = "http://schemas.datacontract.org/2004/07/XProtectBridge", type = JAXBElement.class, required = false)
    protected JAXBElement<String> uri;

    /**
     * Gets the value of the token property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getToken() {
        // Returns the stored wrapper itself. Check it for null before calling getValue().
        return token;
    }

    /**
     * Sets the value of the token property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setToken(JAXBElement<String> value) {
        // The wrapper's name and namespace must be Token in the datacontract namespace, or it will
        // not match this reference.
        this.token = value;
    }

    /**
     * Gets the value of the tokenTimeToLive property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTokenTimeToLive() {
        // Null when the reply omitted TokenTimeToLive.
        return tokenTimeToLive;
    }

    /**
     * Sets the value of the tokenTimeToLive property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTokenTimeToLive(JAXBElement<String> value) {
        this.tokenTimeToLive = value;
    }

    /**
     * Gets the value of the serverid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerid() {
        // Null when the reply omitted serverid.
        return serverid;
    }

    /**
     * Sets the value of the serverid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerid(JAXBElement<String> value) {
        this.serverid = value;
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUri() {
        // Null when the reply omitted uri.
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUri(JAXBElement<String> value) {
        this.uri = value;
    }

}
