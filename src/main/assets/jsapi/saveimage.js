javascript:(function () {
    if (window.__qqliveSaveImage) {
        return;
    }
    window.__qqliveSaveImage = true;
    document.addEventListener("contextmenu", function (event) {
        var img = event.target;
        if (!img || img.tagName !== "IMG" || !img.src) {
            return;
        }
        event.preventDefault();
        var request = JSON.stringify({from: "qqlive", method: "longPressToSaveImg",
            types: ["object", "function"], args: [{url: img.src}, -1]});
        if (window.QQLiveJavaInterface) {
            window.QQLiveJavaInterface.invoke(request);
        } else {
            prompt(request);
        }
    }, true);
})();
