/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.bean.ImageCropBean (the picked file).
 */
package cn.finalteam.rxgalleryfinal.bean;

public class ImageCropBean {

    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
