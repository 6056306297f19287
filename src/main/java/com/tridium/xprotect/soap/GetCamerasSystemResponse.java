package com.tridium.xprotect.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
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
 *         &lt;element ref="{http://tempuri.org/}GetCamerasSystemResult" minOccurs="0"/>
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
    "getCamerasSystemResult"
})
@XmlRootElement(name = "GetCamerasSystemResponse")
public class GetCamerasSystemResponse {

    // The result is optional. This is null when the reply carries no GetCamerasSystemResult
    // element, so callers must check it before calling getValue().
    @XmlElementRef(name = "GetCamerasSystemResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<GetCamerasSystemResponse.GetCamerasSystemResult> getCamerasSystemResult;

    /**
     * Gets the value of the getCamerasSystemResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link GetCamerasSystemResponse.GetCamerasSystemResult }{@code >}
     *     
     */
    public JAXBElement<GetCamerasSystemResponse.GetCamerasSystemResult> getGetCamerasSystemResult() {
        // Returns the stored wrapper itself, not a copy of it.
        return getCamerasSystemResult;
    }

    /**
     * Sets the value of the getCamerasSystemResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link GetCamerasSystemResponse.GetCamerasSystemResult }{@code >}
     *     
     */
    public void setGetCamerasSystemResult(JAXBElement<GetCamerasSystemResponse.GetCamerasSystemResult> value) {
        // Replaces the wrapper. Passing null drops the element the next time this object is
        // marshalled.
        this.getCamerasSystemResult = value;
    }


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
     *         &lt;any processContents='lax'/>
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
        "any"
    })
    public static class GetCamerasSystemResult {

        // Holds exactly one child element of any type. With lax handling, a child whose element
        // name the JAXB context knows becomes its bound object, and any other child stays a DOM
        // element, so callers must test the type before casting.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            // Null when the result element had no child.
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            // Only one child is held, so a new value replaces any earlier one.
            this.any = value;
        }

    }

}
