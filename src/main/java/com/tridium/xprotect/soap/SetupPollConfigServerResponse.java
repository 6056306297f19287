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
 *         &lt;element name="SetupPollConfigServerResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "setupPollConfigServerResult" })
@XmlRootElement(name = "SetupPollConfigServerResponse")
public class SetupPollConfigServerResponse {

    // The element name is capitalised and differs from the field name. propOrder uses the field
    // name.
    @XmlElementRef(name = "SetupPollConfigServerResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> setupPollConfigServerResult;

    /**
     * Gets the value of the setupPollConfigServerResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSetupPollConfigServerResult() {
        // Null when the response had no result element. Check before reading its value.
        return setupPollConfigServerResult;
    }

    /**
     * Sets the value of the setupPollConfigServerResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSetupPollConfigServerResult(JAXBElement<String> value) {
        this.setupPollConfigServerResult = value;
    }

}
