/*
 * Gson model of one image prediction: an id, the media's id and label, the predicted label and a
 * float score. When reading, the predicted label is accepted as either "predicted_label" or
 * "PredictedLabel", but when writing it always uses "predicted_label". Lombok's @Data and
 * @EqualsAndHashCode generate equals and hashCode over all five fields. The hand-written getters
 * and setters replace the ones Lombok would otherwise generate.
 */
package com.belbeza.lucid.mobile.app.views.imageai.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class Prediction {

    @Expose
    private String id;

    @Expose
    @SerializedName("media_id")
    private String mediaId;

    @Expose
    @SerializedName("media_label")
    private String mediaLabel;

    // predicted_label
    @Expose
    @SerializedName(value="predicted_label", alternate = "PredictedLabel")
    private String predictedLabel;

    /**
     * A score absent from the JSON stays at 0.0f, since a float cannot be null.
     */
    @Expose
    private float score;

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaLabel() {
        return mediaLabel;
    }

    public String getPredictedLabel() {
        return predictedLabel;
    }

    public float getScore() {
        return score;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaLabel(String mediaLabel) {
        this.mediaLabel = mediaLabel;
    }

    public void setPredictedLabel(String predictedLabel) {
        this.predictedLabel = predictedLabel;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
