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
 *         &lt;element ref="{http://tempuri.org/}getPresetsResult" minOccurs="0"/>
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
    "getPresetsResult"
})
@XmlRootElement(name = "getPresetsResponse")
public class GetPresetsResponse {

    // The result is plain text, not a structured element. A null field means the reply had no
    // getPresetsResult, and a nil wrapper means it was present but nil.
    @XmlElementRef(name = "getPresetsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> getPresetsResult;

    /**
     * Gets the value of the getPresetsResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGetPresetsResult() {
        // Returns the stored wrapper itself. Check it for null before calling getValue().
        return getPresetsResult;
    }

    /**
     * Sets the value of the getPresetsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGetPresetsResult(JAXBElement<String> value) {
        // Replaces the wrapper. Passing null drops the element the next time this object is
        // marshalled.
        this.getPresetsResult = value;
    }

}
