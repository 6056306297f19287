package com.tridium.xprotect.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}LoginBasicResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "loginBasicResult"
})
@XmlRootElement(name = "LoginBasicResponse")
public class LoginBasicResponse {

    // Holds the LoginBasic reply. It is null when the service sends no LoginBasicResult, and it is
    // a nil wrapper when the element is marked nil.
    @XmlElementRef(name = "LoginBasicResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<LoginAttributes> loginBasicResult;

    /**
     * Gets the value of the loginBasicResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link LoginAttributes }{@code >}
     *     
     */
    public JAXBElement<LoginAttributes> getLoginBasicResult() {
        // IMIPService.loginBasic returns the unwrapped value of this element, so a null here gives
        // a null result there.
        return loginBasicResult;
    }

    /**
     * Sets the value of the loginBasicResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link LoginAttributes }{@code >}
     *     
     */
    public void setLoginBasicResult(JAXBElement<LoginAttributes> value) {
        // Replaces the wrapper. Passing null omits the element.
        this.loginBasicResult = value;
    }

}
